<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="ContraEntry" /><c:set var="voucherTitle" value="Contra voucher" /><c:set var="detailsType" value="1" />
<%@ include file="_voucherView.jsp" %>
