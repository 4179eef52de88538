<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="ReceiptEntry" /><c:set var="voucherTitle" value="Receipt" /><c:set var="detailsType" value="2" />
<%@ include file="_voucherView.jsp" %>
